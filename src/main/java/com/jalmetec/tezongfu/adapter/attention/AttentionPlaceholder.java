/*
 * Empty final class with no members, state or behavior.
 */
package com.jalmetec.tezongfu.adapter.attention;

public final class AttentionPlaceholder {
}
