package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

/**
 * Tag group named by IViewCollection.ICommodityDetailView; nothing reads its contents yet, so it
 * has no fields.
 */
public class Group implements Serializable {
}
