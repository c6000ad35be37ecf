// Stand-in for vivo's ad SDK: the hot splash's error, which the stand-in never reports.
package com.vivo.ad.model;

public class AdError {
}
