package com.cytaria.helper;

import androidx.core.content.FileProvider;

/**
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
public class GenericFileProvider extends FileProvider {
}
