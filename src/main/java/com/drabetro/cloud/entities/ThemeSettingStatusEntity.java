package com.drabetro.cloud.entities;

/**
 * Posted on the event bus after the user chose a theme.
 */
public class ThemeSettingStatusEntity {
}
