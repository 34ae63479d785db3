/*
 * Checks what a widget subscribed to a Repository's subject receives. A TestObserver subscribed
 * before setData gets the very object passed in, with its valid flag, while null data ends the
 * stream with an error. Data and DataRepository add nothing, and their init and refresh are empty,
 * so only the base classes are exercised.
 */
package com.jaldavik.mobile.android.base.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

public class RepositoryTest {

    static class Data extends WidgetData {
    }

    static class DataRepository extends Repository<Data> {
        @Override
        public void init() {
        }

        @Override
        public void refresh() {
        }
    }

    @Test
    public void widgetsGetTheDataAndItsValidity() {
        DataRepository repository = new DataRepository();
        TestObserver<Data> widget = repository.getSubject().test();
        Data data = new Data();
        data.setValid(true);

        repository.setData(data);

        widget.assertValue(data);
        assertTrue(widget.values().get(0).isValid());
        assertTrue(widget.values().get(0).getValid());
        // A fresh WidgetData reports invalid until setValid(true) is called.
        assertFalse(new Data().isValid());
    }

    @Test
    public void noDataEndsTheStreamWithAnError() {
        DataRepository repository = new DataRepository();
        TestObserver<Data> widget = repository.getSubject().test();

        repository.setData(null);

        widget.assertError(Throwable.class);
    }
}
