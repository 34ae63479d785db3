package hbci.parser.groups

/**
 * Parameter der Saldenabfrage
 */
class ParameterSaldenabfrage1 : ParameterSaldenabfrage()
