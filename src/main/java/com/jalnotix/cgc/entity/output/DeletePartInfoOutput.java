package com.jalnotix.cgc.entity.output;

/**
 * Response adding no fields, so Gson fills only what BaseOutput declares.
 */
public class DeletePartInfoOutput extends BaseOutput {
}
