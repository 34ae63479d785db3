package unnamed;

/**
 * Why a limit check of the older transaction screens refused a transfer.
 */
public enum ServiceError {
	/** Today's transfers and this one exceed the daily limit. */
	DAY_LIMIT_ERROR,
	/** This transfer exceeds the limit of a single transfer. */
	RECURRING_LIMIT_ERROR,
	/** No limit could be checked (handy2handy not set up). */
	NOT_AVAILABLE
}
