package hbci.parser.groups;

/**
 * Element: Umsatz_Bausparkonto
 */
public class UmsatzBausparkonto2 extends UmsatzBausparkonto {}
