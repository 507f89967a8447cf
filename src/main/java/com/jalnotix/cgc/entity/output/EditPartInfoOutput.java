package com.jalnotix.cgc.entity.output;

/**
 * Response adding nothing to BaseOutput, so only inherited fields are decoded.
 */
public class EditPartInfoOutput extends BaseOutput {
}
