package unnamed;

import java.util.List;

/** A DTO vector read as app records: the plain ones of the asked type (a) and the kept-apart ones (b). */
public class awo<T> {

    public List<T> a;

    public List<SpecialDto> b;
}
