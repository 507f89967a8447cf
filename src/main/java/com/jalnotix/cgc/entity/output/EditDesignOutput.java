package com.jalnotix.cgc.entity.output;

/**
 * Response with no fields of its own beyond those inherited from BaseOutput.
 */
public class EditDesignOutput extends BaseOutput {
}
