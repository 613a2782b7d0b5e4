package com.google.ads.mediation.millennial;

/**
 * Stand-in for the Millennial Media mediation extras; it carries no settings.
 */
public class MillennialAdapterExtras {
}
