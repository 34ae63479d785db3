package sf;

/** The input state of an order or savings plan for one depot holding: depot, ISIN and subaccount. */
public class onEnteredHiddenState {

    public String depot;
    public String isin;
    public String unterkonto;

    public void INotificationSideChannel$Default(String depot) {
        this.depot = depot;
    }

    public void INotificationSideChannel(String isin) {
        this.isin = isin;
    }

    public void cancel(String unterkonto) {
        this.unterkonto = unterkonto;
    }
}
