package com.garrolin.appread.service;

public class TtsService {
}
