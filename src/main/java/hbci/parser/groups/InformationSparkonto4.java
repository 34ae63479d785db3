/*
 * Reuses the second building-savings layout unchanged; both fields and parsing come from
 * InformationSparkonto2.
 */
package hbci.parser.groups;

public class InformationSparkonto4 extends InformationSparkonto2 {

}
