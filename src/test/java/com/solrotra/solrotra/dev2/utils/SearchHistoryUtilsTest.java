package com.solrotra.solrotra.dev2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** D3: the occupation search history is kept in its own preferences file and cleared by saving nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryUtilsTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void occupationHistoryIsStoredAndClearedBySavingNothing() {
        SearchHistoryUtils history = SearchHistoryUtils.getInstance();
        history.saveOccupation(Arrays.asList("医生", "教师"));
        assertEquals(Arrays.asList("医生", "教师"), history.getOccupation());

        history.saveOccupation(null);
        assertNull(history.getOccupation());
    }
}
