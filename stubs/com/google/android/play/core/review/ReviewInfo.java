package com.google.android.play.core.review;

/** Stand-in for Play Core's review token: the review service's grant to show one review. */
public final class ReviewInfo {
    ReviewInfo() {
    }
}
