/*
 * Response with no fields of its own beyond those of BaseOutput.
 */
package com.jalnotix.cgc.entity.output;

public class CreateDesignOutput extends BaseOutput {
}
