/*
 * Dialog kinds that decide which buttons and icon the message dialog shows.
 */
package de.evrifen.elero.zugl.web.dialog;

public enum EleroDialogMode {
  ERROR,
  WARNING,
  INFO,
  WAIT,
  QUESTION
}
