package hbci.parser.groups;

/**
 * Element: Umsatz_Bausparkonto
 */
public class UmsatzBausparkonto1 extends UmsatzBausparkonto {}
