package com.kwad.sdk.core.log.obiwan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogFileUtilsTest {

    @Test
    public void parsesDayStringsAndRejectsOthers() {
        long day = LogFileUtils.parseTime("2024-03-01");
        assertEquals("2024-03-01", LogFileUtils.getDateFormat().format(new java.util.Date(day)));
        assertEquals(-1, LogFileUtils.parseTime("not a date"));
        assertEquals(-1, LogFileUtils.parseTime(null));
    }

    @Test
    public void tempDirIsCreatedUnderThePackage() {
        File dir = LogFileUtils.getTempDir(RuntimeEnvironment.getApplication());
        assertTrue(dir.isDirectory());
        assertTrue(dir.getPath().contains(RuntimeEnvironment.getApplication().getPackageName()));
    }
}
