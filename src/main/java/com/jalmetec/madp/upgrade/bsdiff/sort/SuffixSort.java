/*
 * Builds a suffix array of a byte string by prefix doubling and searches it for the longest match
 * with another buffer. qsufsort first bucket-sorts positions by their first byte, then calls split
 * on each group that is still unsorted, comparing suffixes by the rank of the suffix that starts
 * compare bytes later, and doubles compare after each pass. Two arrays are shared across these
 * calls. sortedGroups holds positions in order, with negative entries marking runs of finished
 * groups, and revSortedGroups maps each position to the last index of its group. Once qsufsort
 * returns, search binary-searches sortedGroups as a suffix array.
 */
package com.jalmetec.madp.upgrade.bsdiff.sort;

public class SuffixSort {

    private SuffixSort() {
    }

    /**
     * Compares the two tails as unsigned bytes and returns the difference of the first unequal
     * pair, so [1, 2] against [1, 3] gives -1. When one tail is a prefix of the other, or either
     * tail is empty, the result is 0.
     */
    private static int compareBytes(byte[] oldBytes, int oldStart, byte[] newBytes,
            int newStart) {
        int minSize = Math.min(oldBytes.length - oldStart, newBytes.length - newStart);
        int a = 0;
        int b = 0;
        for (int i = 0; i < minSize; i++) {
            a = oldBytes[i + oldStart] & 0xff;
            b = newBytes[i + newStart] & 0xff;
            if (a != b) {
                break;
            }
        }
        return a - b;
    }

    /**
     * Counts the leading bytes the two tails share, capped at the shorter tail; [4, 5, 6] against
     * [4, 5, 9] gives 2.
     */
    private static int matchLength(byte[] oldBytes, int oldStart, byte[] newBytes, int newStart) {
        int i;
        int minSize = Math.min(oldBytes.length - oldStart, newBytes.length - newStart);
        for (i = 0; i < minSize; i++) {
            if (oldBytes[i + oldStart] != newBytes[i + newStart]) {
                return i;
            }
        }
        return i;
    }

    /**
     * Both arrays need at least string.length + 1 slots, because slot string.length stands for the
     * empty suffix. On return sortedGroups[k] is the start of the k-th smallest suffix, and
     * sortedGroups[0] is string.length.
     */
    public static void qsufsort(int[] sortedGroups, int[] revSortedGroups, byte[] string) {
        int i;
        int[] buckets = new int[256];
        for (byte b : string) {
            buckets[b & 0xff]++;
        }
        // Running totals: after this loop buckets[v] is the number of bytes whose unsigned value
        // is at most v.
        for (i = 1; i < 256; i++) {
            buckets[i] = buckets[i] + buckets[i - 1];
        }
        // Shifting right turns running totals into bucket starts: for "ba", buckets['a'] = 0 and
        // buckets['b'] = 1.
        for (i = 255; i > 0; i--) {
            buckets[i] = buckets[i - 1];
        }
        buckets[0] = 0;
        // Incrementing before storing makes buckets 1-based and leaves slot 0 free. For "ba" this
        // gives sortedGroups = [2, 1, 0] once slot 0 is set, and leaves each entry of buckets at
        // its bucket's last index.
        for (i = 0; i < string.length; i++) {
            int value = string[i] & 0xff;
            buckets[value] = buckets[value] + 1;
            sortedGroups[buckets[string[i] & 0xff]] = i;
        }
        sortedGroups[0] = string.length;
        // Each position's rank is the last index of its first-byte bucket, so all suffixes
        // starting with the same byte share one rank; for "ba" this gives ranks [2, 1].
        for (i = 0; i < string.length; i++) {
            revSortedGroups[i] = buckets[string[i] & 0xff];
        }
        // The empty suffix gets rank 0, below every real suffix.
        revSortedGroups[string.length] = 0;
        // A bucket that holds one position is already in its final place, so it is marked as a
        // finished run of length 1.
        for (i = 1; i < 256; i++) {
            if (buckets[i] == buckets[i - 1] + 1) {
                sortedGroups[buckets[i]] = -1;
            }
        }
        // Slot 0 holds only the empty suffix, so it is finished from the start.
        sortedGroups[0] = -1;
        int compare = 1;
        // Sorting ends once sortedGroups[0] is a single run of -(length + 1), meaning every slot
        // lies in a finished group. For "ba" every slot is already -1, so one pass merges them
        // into -3 and the loop stops.
        while (sortedGroups[0] != -(string.length + 1)) {
            int orginCount = 0;
            int groups = 0;
            while (orginCount < string.length + 1) {
                // A negative entry -k skips k finished slots. groups adds up consecutive finished
                // runs so they can be merged into one run that later passes skip in a single step.
                if (sortedGroups[orginCount] < 0) {
                    groups -= sortedGroups[orginCount];
                    orginCount -= sortedGroups[orginCount];
                } else {
                    // Writes the merged length at the start of the finished span before this
                    // unsorted group is handled.
                    if (groups != 0) {
                        sortedGroups[orginCount - groups] = -groups;
                    }
                    // A group's rank is its last index, so rank + 1 - start is its size; a group
                    // with rank 9 that starts at 6 holds 4 suffixes.
                    int length = (revSortedGroups[sortedGroups[orginCount]] + 1) - orginCount;
                    split(sortedGroups, revSortedGroups, orginCount, length, compare);
                    orginCount += length;
                    groups = 0;
                }
            }
            if (groups != 0) {
                sortedGroups[orginCount - groups] = -groups;
            }
            // Each group now holds suffixes that agree on their first 2 * compare bytes, so the
            // next pass compares ranks that far ahead.
            compare += compare;
        }
        // Every rank is unique by now, so inverting ranks to positions writes the finished suffix
        // array into sortedGroups.
        for (i = 0; i < string.length + 1; i++) {
            sortedGroups[revSortedGroups[i]] = i;
        }
    }

    /**
     * Finds, within sortedGroups[start..end] with both ends included, the old suffix that shares
     * the longest prefix with newString from newOffset. It halves the range by comparing the
     * middle suffix with the new text, then checks the last two candidates with matchLength; on a
     * tie the end candidate wins.
     */
    public static SearchResult search(int[] sortedGroups, byte[] oldString, int oldOffset,
            byte[] newString, int newOffset, int start, int end) {
        int difference = end - start;
        if (difference < 2) {
            int startLength = matchLength(oldString, sortedGroups[start], newString, newOffset);
            int endLength = matchLength(oldString, sortedGroups[end], newString, newOffset);
            if (startLength > endLength) {
                return new SearchResult(startLength, sortedGroups[start]);
            }
            return new SearchResult(endLength, sortedGroups[end]);
        }
        // binary search over the sorted suffixes
        int midPt = start + (difference / 2);
        // A middle suffix that sorts below the new text moves the search to the upper half. midPt
        // stays in both halves, so start 0 and end 10 narrow to [5, 10] or to [0, 5].
        if (compareBytes(oldString, sortedGroups[midPt], newString, newOffset) < 0) {
            return search(sortedGroups, oldString, 0, newString, newOffset, midPt, end);
        }
        return search(sortedGroups, oldString, 0, newString, newOffset, start, midPt);
    }

    /**
     * Refines the group in sortedGroups[start, start + length) by the rank of each suffix compare
     * positions ahead. It leaves the subgroups in rank order, gives every member of a subgroup the
     * subgroup's last index as its rank, and marks single-member subgroups with -1.
     */
    public static void split(int[] sortedGroups, int[] revSortedGroups, int start, int length,
            int compare) {
        int pivot;
        int value;
        // Small groups use repeated minimum selection: each round gathers every entry with the
        // smallest remaining key at the front of the range and closes those entries as one
        // subgroup.
        if (length < 16) {
            int groupStart = start;
            while (groupStart < length + start) {
                value = revSortedGroups[sortedGroups[groupStart] + compare];
                int numIdentical = 1;
                int index = 1;
                while (groupStart + index < length + start) {
                    int swap;
                    // A new smaller key resets numIdentical to 0, so the equality test below moves
                    // this entry to groupStart; entries gathered for the previous key stay behind
                    // and are scanned again in a later round.
                    if (revSortedGroups[sortedGroups[groupStart + index] + compare] < value) {
                        value = revSortedGroups[sortedGroups[groupStart + index] + compare];
                        numIdentical = 0;
                    }
                    if (revSortedGroups[sortedGroups[groupStart + index] + compare] == value) {
                        swap = sortedGroups[groupStart + numIdentical];
                        sortedGroups[groupStart + numIdentical] = sortedGroups[groupStart + index];
                        sortedGroups[groupStart + index] = swap;
                        numIdentical++;
                    }
                    index++;
                }
                for (int k = 0; k < numIdentical; k++) {
                    // Members receive groupStart + numIdentical - 1, the last index of their
                    // subgroup, which keeps each rank equal to its group's end.
                    revSortedGroups[sortedGroups[k + groupStart]] = (groupStart + numIdentical) - 1;
                }
                if (numIdentical == 1) {
                    sortedGroups[groupStart] = -1;
                }
                groupStart += numIdentical;
            }
            return;
        }
        // Three-way partition around the key of the middle entry. Smaller keys go to
        // [start, smallerEnd), equal keys to [smallerEnd, equalEnd), and larger keys to
        // [equalEnd, start + length).
        pivot = revSortedGroups[sortedGroups[(length / 2) + start] + compare];
        // The first pass only counts keys below and equal to the pivot, which fixes the region
        // bounds: with start 10, three smaller keys and four equal keys, the regions begin at 10,
        // 13 and 17.
        int smaller = 0;
        int identical = 0;
        for (int j = start; j < start + length; j++) {
            if (revSortedGroups[sortedGroups[j] + compare] < pivot) {
                smaller++;
            }
            if (revSortedGroups[sortedGroups[j] + compare] == pivot) {
                identical++;
            }
        }
        int smallerEnd = start + smaller;
        int equalEnd = smallerEnd + identical;
        int j = start;
        // From here on, smaller counts entries placed at the front of the equal region and
        // identical counts entries placed at the front of the larger region.
        smaller = 0;
        identical = 0;
        // Scans only the region that must end up holding smaller keys. Equal and larger entries
        // are swapped out, and j stays put so the swapped-in entry is checked too.
        while (j < smallerEnd) {
            if (revSortedGroups[sortedGroups[j] + compare] < pivot) {
                j++;
            } else if (revSortedGroups[sortedGroups[j] + compare] == pivot) {
                value = sortedGroups[j];
                sortedGroups[j] = sortedGroups[smallerEnd + smaller];
                sortedGroups[smallerEnd + smaller] = value;
                smaller++;
            } else {
                value = sortedGroups[j];
                sortedGroups[j] = sortedGroups[equalEnd + identical];
                sortedGroups[equalEnd + identical] = value;
                identical++;
            }
        }
        j = smallerEnd + smaller;
        // Fills the equal region. Matching entries stay and extend it, while other entries are
        // swapped into the larger region; j is recomputed so that a swapped-in entry is tested
        // too.
        while (j < equalEnd) {
            if (revSortedGroups[sortedGroups[j] + compare] == pivot) {
                smaller++;
            } else {
                value = sortedGroups[j];
                sortedGroups[j] = sortedGroups[equalEnd + identical];
                sortedGroups[equalEnd + identical] = value;
                identical++;
            }
            j = smallerEnd + smaller;
        }
        if (smallerEnd > start) {
            split(sortedGroups, revSortedGroups, start, smallerEnd - start, compare);
        }
        // The equal keys form one subgroup ranked by its last index, equalEnd - 1; a subgroup with
        // a single member is marked -1 as finished.
        for (int k = 0; k < equalEnd - smallerEnd; k++) {
            revSortedGroups[sortedGroups[smallerEnd + k]] = equalEnd - 1;
        }
        if (smallerEnd == equalEnd - 1) {
            sortedGroups[smallerEnd] = -1;
        }
        if (start + length > equalEnd) {
            split(sortedGroups, revSortedGroups, equalEnd, (start + length) - equalEnd, compare);
        }
    }
}
