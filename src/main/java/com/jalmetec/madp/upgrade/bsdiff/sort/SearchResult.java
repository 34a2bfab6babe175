/*
 * Immutable pair that Diff reads right after each search call: length to score the match against
 * the current alignment, and position to set the next old offset.
 */
package com.jalmetec.madp.upgrade.bsdiff.sort;

/**
 * Result of SuffixSort.search: the length of the longest match and its start in the old bytes.
 */
public class SearchResult {
    private final int length;
    private final int position;

    public SearchResult(int length, int position) {
        this.length = length;
        this.position = position;
    }

    public int getLength() {
        return length;
    }

    public int getPosition() {
        return position;
    }
}
