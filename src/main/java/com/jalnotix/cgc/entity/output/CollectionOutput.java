/*
 * Response with no payload of its own; only inherited BaseOutput fields are read.
 */
package com.jalnotix.cgc.entity.output;

public class CollectionOutput extends BaseOutput {
}
