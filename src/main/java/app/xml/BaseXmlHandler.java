package app.xml;

import android.content.Context;

import app.database.EventDatabaseHelper;

import com.velnevio.mydefaultpname.conference.Conference;

import java.lang.reflect.Field;

import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX base for the app's feed handlers: collects element text in buffer, which subclasses read
 * and clear at each end tag.
 */
public abstract class BaseXmlHandler extends DefaultHandler {

    public final Context context;
    public final Conference conference;
    public final EventDatabaseHelper databaseHelper;
    public StringBuffer buffer = new StringBuffer();

    public BaseXmlHandler(Context context) {
        this(context, null);
    }

    public BaseXmlHandler(Context context, Conference conference) {
        this.context = context;
        this.conference = conference;
        this.databaseHelper = EventDatabaseHelper.getInstance(context);
    }

    @Override
    public void startDocument() {
        buffer.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        buffer.append(ch, start, length);
    }

    /**
     * Stores an element with no named handling into the record's String field of the same name,
     * if the record's class or a superclass has one; otherwise the value is dropped.
     */
    public static void setField(Object record, String name, String value) {
        for (Class<?> c = record.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                if (field.getType() == String.class) {
                    field.setAccessible(true);
                    field.set(record, value);
                }
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                return;
            }
        }
    }
}
