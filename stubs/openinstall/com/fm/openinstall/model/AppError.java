// Stand-in for openinstall's error result (attribution SDK, no registry here); no attribution
// runs, so none is ever made.
package com.fm.openinstall.model;

public class AppError {
}
