/*
 * Response adding nothing to BaseOutput, so only inherited fields are decoded.
 */
package com.jalnotix.cgc.entity.output;

public class CreatePartInfoOutput extends BaseOutput {
}
