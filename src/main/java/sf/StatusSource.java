package sf;

/**
 * The state of a bank turnover's transaction: prebooked (pending) or booked.
 */
public class StatusSource {

    public enum Status {
        PENDING,
        BOOKED
    }

    public Status statusOf(BankTurnover turnover) {
        return turnover.isPrebooked() ? Status.PENDING : Status.BOOKED;
    }
}
