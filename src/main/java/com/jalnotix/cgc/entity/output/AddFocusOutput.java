/*
 * Response carrying no fields of its own beyond those inherited from BaseOutput.
 */
package com.jalnotix.cgc.entity.output;

public class AddFocusOutput extends BaseOutput {
}
