/*
 * Checks whether text ends with one of a fixed list of domain suffixes.
 */
package com.obdezo.video.downloader.util;

import java.util.HashMap;
import java.util.Map;

public class DomainSuffixUtils {

    public static String[] DOMAIN_SUFFIXES = new String[]{".com", ".xyz", ".net", ".top", ".tech", ".org", ".gov",
            ".edu", ".ink", ".red", ".int", ".mil", ".cn", ".cc", ".tv", ".biz"};

    /**
     * Filled from DOMAIN_SUFFIXES on the first hasDomainSuffix call; only its keys are used.
     */
    static Map<String, String> DOMAIN_SUFFIX_MAP = new HashMap<>();

    public static boolean hasDomainSuffix(String text) {

        if (DOMAIN_SUFFIX_MAP.isEmpty()) {
            for (int i = 0; i < DOMAIN_SUFFIXES.length; i++) {
                DOMAIN_SUFFIX_MAP.put(DOMAIN_SUFFIXES[i], i + "");
            }
        }

        // Only the part after the last dot counts, and matching is case-sensitive: "example.com"
        // is true, while "example.COM", "a.co" and text with no dot are false.
        int pointIndex = text.lastIndexOf(".");


        if (pointIndex != -1) {
            String domainSuffix = "." + text.substring(pointIndex + 1);
            if (DOMAIN_SUFFIX_MAP.containsKey(domainSuffix)) {
                return true;
            }
        }

        return false;
    }
}
