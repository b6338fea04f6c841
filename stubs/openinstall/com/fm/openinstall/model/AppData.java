// Stand-in for openinstall's install/wake-up data (attribution SDK, no registry here); no
// attribution runs, so none is ever made.
package com.fm.openinstall.model;

public class AppData {
}
