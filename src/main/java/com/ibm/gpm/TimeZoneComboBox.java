package com.ibm.gpm;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.TimeZone;

import javax.swing.JComboBox;

/**
 * This class wraps a JComboBox for the Time-Zone selection.
 * It creates a JComboBox with the required font, listing the Timezone id+offset-from-GMT names
 * of the Timezones in the 'LocaleText' class, selects the current TimeZone,
 * sets up the ActionListener, and provides the widget and the selected TimeZoneID String
 * and GMT offset.
 */
public class TimeZoneComboBox extends JComboBox
{
    private static final String COPYRIGHT =
        "(c) Copyright Example Vendor 2000-2001.";
    private JComboBox ivComboBox = new JComboBox();

    /**
     * Creates a JComboBox with our font listing the LocaleText Timezones as id+GMT offset.
     * Selects the current Timezone and sets up the listener.
     * @param currentTZ The timeZone
     * @param actionListener The ActionListener
     */
    public TimeZoneComboBox(TimeZone currentTZ, ActionListener actionListener)
    {
        String[] TZIds = LocaleText.getTZIds();

        for(int i=0; i < TZIds.length; i++)
        {
            TimeZone tz = TimeZone.getTimeZone(TZIds[i]);
            // Items are appended in getTZIds order, so a list index is also an index into getTZIds
            // and getGMTOffsetHrs; the label is the ID plus the raw offset, which leaves daylight
            // saving out.
            ivComboBox.addItem(tz.getID()+" "+LocaleText.msecToHr(tz.getRawOffset()));
        }

        ivComboBox.setFont(new Font("Arial", Font.PLAIN, 10));

        // Selection is made before the listener is attached, so the initial selection does not
        // reach the caller's ActionListener.
        selectCurrentTimeZone(currentTZ);

        ivComboBox.addActionListener(actionListener);
    }

    /**
     * @return JComboBox to add to parent widget
     */
    public Component getComponent()
    {
        return ivComboBox;
    }

    /**
     * @return double offset from GMT for selected Time-Zone
     */
    public double selectedGMTOffset()
    {
        // Relies on getGMTOffsetHrs being in the same order as the items added from getTZIds.
        return LocaleText.getGMTOffsetHrs()[ivComboBox.getSelectedIndex()];
    }

    /**
     * Selects the current timeZone in our drop-down list, and returns its index.
     * @param timeZone The Timezone
     * @return the index or -1 if an error occurs
     */
    public int selectCurrentTimeZone(TimeZone timeZone)
    {
        // if TimeZone not found, then index will be set to -1 to signal error
        int index = LocaleText.indexForRawOffset(timeZone.getRawOffset());
        // Zones are matched by raw offset only, so the first listed zone with that offset is
        // selected; -1 clears the selection.
        ivComboBox.setSelectedIndex(index);
        return index;
    }

    public String getSelectedTimeZoneID()
    {
        int index = ivComboBox.getSelectedIndex();

        if(-1 != index)
        {
            String[] TZIds = LocaleText.getTZIds();
            // Same index as the item, because items were added in getTZIds order.
            return TZIds[index];
        }

        System.err.println("TimeZoneComboBox.getSelectedTimeZoneID() ***error*** no Time-zone, taking default");
        // With no selection, the ID of the PerfMon time zone is returned instead.
        return PerfMon.getTimeZone().getID();
    }
}
