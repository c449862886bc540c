package com.fenrotra.bhojpurivideo.model;

/**
 * Gson body of the calls that return Favourite. Nothing reads its fields yet.
 */
public class Favourite {
}
