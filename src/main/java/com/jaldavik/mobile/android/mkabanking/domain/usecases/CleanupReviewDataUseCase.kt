package com.jaldavik.mobile.android.mkabanking.domain.usecases

import com.jaldavik.mobile.android.mka.domain.model.review.Review
import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepositoryLocal
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.domain.UsersInformation

/**
 * Use case to clean up reviews and related, by removing the data of all deleted users.
 */
class CleanupReviewDataUseCase(
    private val dependencies: LegacyDependencies,
    private val reviewRepositoryLocal: ReviewRepositoryLocal,
) {
    /**
     * Removes all reviews of users that do not exist in the user collection.
     */
    suspend fun execute() {
        val usersInformation = dependencies.getUsersInformation() ?: return
        // A review is kept only when some user in either list has the same userId and bankCode.
        val allUsers = usersInformation.brandingUsers + usersInformation.otherUsers
        // With no users at all, every review is orphaned, so a single clear replaces the
        // per-review filter and deletes.
        if (allUsers.isEmpty()) {
            // if there are no users at all, delete all reviews
            reviewRepositoryLocal.clear()
            return
        }

        // get all stored reviews
        val allReviews = reviewRepositoryLocal.all()

        // no existing user matches the user in the review => remove it
        val reviewsToRemove = allReviews.filter { review ->
            allUsers.none { user -> user.matches(review) }
        }

        // Deletes one review at a time by id. An empty list deletes nothing.
        reviewsToRemove.forEach { reviewToRemove ->
            reviewRepositoryLocal.delete(reviewToRemove.id)
        }
    }

    /**
     * Both fields must match, so the same userId with a different bankCode does not keep a review.
     */
    private fun UsersInformation.UserInfo.matches(review: Review): Boolean =
        userId == review.userId && bankCode == review.bankCode
}
