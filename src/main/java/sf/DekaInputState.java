package sf;

/** The input state of an order or savings plan for one depot holding: depot, ISIN and subaccount. */
public class DekaInputState {

    public String depot;
    public String isin;
    public String unterkonto;

    public void setDepot(String depot) {
        this.depot = depot;
    }

    public void setIsin(String isin) {
        this.isin = isin;
    }

    public void setUnterkonto(String unterkonto) {
        this.unterkonto = unterkonto;
    }
}
