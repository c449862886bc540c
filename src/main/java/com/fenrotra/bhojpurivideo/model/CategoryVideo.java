package com.fenrotra.bhojpurivideo.model;

/**
 * Gson body of the calls that return CategoryVideo. Nothing reads its fields yet.
 */
public class CategoryVideo {
}
