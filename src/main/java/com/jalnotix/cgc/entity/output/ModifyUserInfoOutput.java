package com.jalnotix.cgc.entity.output;

/**
 * Response with no payload field; everything it carries comes from BaseOutput.
 */
public class ModifyUserInfoOutput extends BaseOutput {
}
