/*
 * Checks that PbluWrapper.Builder copies its values into the wrapped pblu config, and that Unit
 * prints as kotlin.Unit.
 */
package app.builder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.unit.Unit;
import ms.bz.bd.c.Pgl.pblu;

public class PbluWrapperTest {

    @Test
    public void builderChainFillsTheWrappedConfig() {
        // Later calls win: the second putParam for "k" replaces "v1", and setUrl replaces the URL
        // given to the constructor.
        pblu config = new PbluWrapper.Builder("id", "http://a", "t", 1)
                .putParam("k", "v1").putParam("k", "v2").setLimit(5).setTag("tag")
                .setUrl("http://b").build().getWrapped();
        assertEquals("id", config.id);
        assertEquals("http://b", config.url);
        assertEquals("tag", config.tag);
        assertEquals(5, config.limit);
        assertEquals("v2", config.params.get("k"));
    }

    @Test
    public void unitPrintsAsKotlinUnit() {
        assertEquals("kotlin.Unit", Unit.INSTANCE.toString());
    }
}
