package com.brisatix.rennevel.utils.init.oss.model;

import com.brisatix.rennevel.data.model.OSSToken;

/**
 * The object store's temporary credential as OSSRepository fetches it from the backend: the same
 * token as the pages' OSSInfo carries.
 */
public class OSSNetToken extends OSSToken {
}
