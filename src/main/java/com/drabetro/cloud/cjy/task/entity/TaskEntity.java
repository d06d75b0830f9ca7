package com.drabetro.cloud.cjy.task.entity;

/**
 * Posted on the event bus when a task is completed; the home returns to its first tab.
 */
public class TaskEntity {
}
