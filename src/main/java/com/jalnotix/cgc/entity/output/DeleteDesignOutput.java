/*
 * Response with no payload field; everything it carries comes from BaseOutput.
 */
package com.jalnotix.cgc.entity.output;

public class DeleteDesignOutput extends BaseOutput {
}
