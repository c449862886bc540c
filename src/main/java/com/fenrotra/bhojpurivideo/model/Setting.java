package com.fenrotra.bhojpurivideo.model;

/**
 * Gson body of the calls that return Setting. Nothing reads its fields yet.
 */
public class Setting {
}
