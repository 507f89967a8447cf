package com.jalnotix.cgc.ui.data;

/**
 * Base of the screen data holders.
 */
public class BaseData {
}
