/*
 * Holds the string keys that StartMode writes to and reads from parcels.
 */
package pl.velvolin.logic;

interface StartModeStrings {
    String START_MODE_HOME = "homeCategories";
    String START_MODE_MY_OLX = "myOlx";
    String START_MODE_MY_MESSAGES = "myMessages";
    String START_MODE_ADS = "ads";
}
