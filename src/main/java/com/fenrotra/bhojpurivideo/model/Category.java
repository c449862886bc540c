package com.fenrotra.bhojpurivideo.model;

/**
 * Gson body of the calls that return Category. Nothing reads its fields yet.
 */
public class Category {
}
