package sf;

/**
 * A page of the banking pager: refresh asks the bank again, reload shows the stored data again.
 */
public interface BankingPage {

    void refresh();

    void reload();
}
