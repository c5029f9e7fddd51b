/*
 * Unit tests of the JSON-backed models Tournament, Setting and Calendar. Each model is built from
 * a JSONObject literal, which org.json parses leniently: unquoted keys and single-quoted strings
 * are accepted. The tests check the getters, including the values that absent keys give.
 * Tournament is also round-tripped through Java serialization, and private fields of Setting are
 * read by reflection.
 */
package com.norrinor.object;

import com.norrinor.object.service.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void tournament() throws Exception {
        Tournament t = new Tournament(new JSONObject("{tid:4,title:'Cup',badge:'b.png',ifollow:true,admin:true,"
                + "enjorersCount:12,sport:'volley',weburl:'w',single_round:true,current:true,league:{id:1,name:'L'},"
                + "groups:[{id:7,title:'A'},{id:9,title:'B'}],config:[{name:'x'},{name:'y'}]}"));
        assertEquals(4, t.getId());
        assertEquals("Cup", t.getTitle());
        assertEquals("b.png", t.getBadge());
        assertTrue(t.isFollowing() && t.isSingleRound());
        assertEquals(12, t.getEnjorersCount());
        assertEquals("volley", t.getSport());
        assertEquals("w", t.getWebUrl());
        // The JSON has no locality key, and the getter gives an empty string rather than null.
        assertEquals("", t.getLocality());
        assertNotNull(t.getLeague());
        assertArrayEquals(new int[]{7, 9}, t.getGroupIds());
        assertArrayEquals(new String[]{"A", "B"}, t.getGroupTitles());
        // resolveNames maps ids to group titles: -1 gives the supplied label "All", 9 gives "B",
        // and 99, which matches no group, gives null.
        assertArrayEquals(new String[]{"All", "B", null}, t.resolveNames(new int[]{-1, 9, 99}, "All"));
        assertEquals("y", t.getButton("y").getName());
        assertNull(t.getButton("z"));

        // The round trip through ObjectOutputStream and ObjectInputStream needs Tournament to be
        // Serializable, and the copy must still hold its group titles.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(t);
        Tournament copy = (Tournament) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertArrayEquals(new String[]{"A", "B"}, copy.getGroupTitles());

        // A JSON object with only league:null checks the defaults: null title, league, id and
        // button arrays, false following, and a null result from getButton. resolveNames still
        // labels -1, while 7 gives null.
        Tournament bare = new Tournament(new JSONObject("{league:null}"));
        assertNull(bare.getTitle());
        assertFalse(bare.isFollowing());
        assertNull(bare.getLeague());
        assertNull(bare.getGroupIds());
        assertNull(bare.getButtons());
        assertNull(bare.getButton("y"));
        assertArrayEquals(new String[]{"All", null}, bare.resolveNames(new int[]{-1, 7}, "All"));
    }

    @Test
    public void setting() throws Exception {
        Setting object = new Setting(new JSONObject("{type:'t',title:'T',value:{k:1}}"), "fb");
        assertEquals("t", object.getType());
        assertEquals("T", object.getTitle());
        assertEquals(1, object.getJsonValue().getInt("k"));
        // getValue returns the second constructor argument "fb" here, while the object-valued
        // "value" is reached through getJsonValue.
        assertEquals("fb", object.getValue());

        // A plain string value is stored in both rawValue and stringValue and yields no JSON
        // object; with a null second argument, getValue gives the empty string.
        Setting text = new Setting(new JSONObject("{value:'abc'}"), null);
        assertEquals("abc", field(text, "rawValue"));
        assertEquals("abc", field(text, "stringValue"));
        assertNull(text.getJsonValue());
        assertEquals("", text.getValue());
    }

    /**
     * getDeclaredField looks only at the object's own class, not its superclasses, so the named
     * field must be declared in Setting itself; setAccessible opens private fields.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void calendar() throws Exception {
        Calendar calendar = new Calendar(new JSONObject("{config:{share_url:'s',current_day:12,type:'ELIMINAZIONE',"
                + "days:[{id:11,repetition:2,title:'Semi'},{id:12,repetition:1,title:'Final'}]},"
                + "matches:[{repetition:1,team_a:'Reds',team_b:'Blues',score_a:'3',score_b:'1',date:'d'},{repetition:2}]}"));
        Calendar.Config config = calendar.getConfig();
        assertEquals("s", config.getShareUrl());
        assertEquals(12, config.getCurrentDay());
        assertEquals("ELIMINAZIONE", config.getType());
        assertEquals(2, config.getDays().get(0).getRepetition());
        assertEquals("Final", config.getDays().get(1).getTitle());
        assertEquals("Blues", calendar.getMatches().get(0).getTeamB());
        // The second match carries only repetition, so its missing score_a reads as "" rather than
        // null.
        assertEquals("", calendar.getMatches().get(1).getScoreA());
        assertEquals(2, calendar.getMatches().get(1).getRepetition());

        // Without a config key getConfig is null, and an empty matches array gives an empty list.
        Calendar page = new Calendar(new JSONObject("{matches:[]}"));
        assertNull(page.getConfig());
        assertTrue(page.getMatches().isEmpty());
        // A matches entry that is a number instead of an object must make the constructor throw
        // JSONException; fail() runs only if it does not throw.
        try {
            new Calendar(new JSONObject("{matches:[1]}"));
            fail();
        } catch (JSONException expected) {
        }
    }
}
