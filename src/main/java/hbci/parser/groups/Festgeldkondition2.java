package hbci.parser.groups;

/**
 * Parses exactly like version 1 and adds no fields or behaviour.
 */
public class Festgeldkondition2 extends Festgeldkondition1 {

    //Version 2 gleich Version 1
}
