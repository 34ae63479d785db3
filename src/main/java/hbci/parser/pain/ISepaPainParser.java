package hbci.parser.pain;

/**
 * Contract for turning pain XML text into PaymentInitiation objects; parse failures surface as
 * PainParserException.
 */
public interface ISepaPainParser {

	public PaymentInitiation[] parse(String seapacontent_) throws PainParserException;

	/**
	 * 
	 * @param seapacontent_
	 *            pain-inhalt mit einer group header einer payment information
	 *            und einer payment transaction
	 */
	public PaymentInitiation parseSinglePainMessage(String seapacontent_)
			throws PainParserException;

}
