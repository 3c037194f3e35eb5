/*
 * Models a serializable layout node whose equality and hash code depend only on its Data record;
 * the lazy and type fields inherited from Node play no part. Data compares all twelve of its
 * fields null-safely in equals and mixes the same twelve into hashCode, so the two stay
 * consistent. Because Node is not Serializable, its fields are not written when a Module is
 * serialized and are reset by Node's no-argument constructor on reading.
 */
package com.brisatix.ui.layout;

import java.io.Serializable;
import java.util.Map;

public class Module extends Node implements Serializable {
    private Data data;

    /**
     * Two modules with null data are equal, and any Module, including a subclass, can match
     * through the instanceof check.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Module)) {
            return false;
        } else {
            Module module = (Module)o;
            return this.data != null ? this.data.equals(module.data) : module.data == null;
        }
    }

    public Data getData() {
        return this.data;
    }

    public int hashCode() {
        // Returns 0 for null data, matching equals, which treats all null-data modules as equal.
        return this.data != null ? this.data.hashCode() : 0;
    }

    /**
     * Replacing data changes hashCode, so a Module already held in a HashSet or as a HashMap key
     * would then sit in the wrong bucket; remove it before calling this and add it back after.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Holds the module's display strings, flags and extra payload; the flags are Boolean objects,
     * so null, distinct from false, is a third state that equals and hashCode keep apart.
     */
    public static class Data implements Serializable {
        private Boolean cleanAllSpots;
        /**
         * Raw map compared and hashed as a whole; serializing a Module also requires the map and
         * its keys and values to be Serializable.
         */
        private Map extra;
        private Boolean hasPayParameters;
        private String icon;
        private String id;
        private String letters;
        private Boolean mustOpenStore;
        private Boolean mustRealName;
        private String name;
        private String scripts;
        private String spots;
        private String subpage;

        public Data() {
        }

        /**
         * Checks the fields in a fixed order and returns false at the first one where exactly one
         * side is null or the values differ; both null counts as equal.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof Data)) {
                return false;
            } else {
                Data data = (Data)o;
                if (this.id != null) {
                    // String.equals is case-sensitive, so ids that differ only in letter case make
                    // the records unequal.
                    if (!this.id.equals(data.id)) {
                        return false;
                    }
                } else if (data.id != null) {
                    return false;
                }

                if (this.name != null) {
                    if (!this.name.equals(data.name)) {
                        return false;
                    }
                } else if (data.name != null) {
                    return false;
                }

                if (this.letters != null) {
                    if (!this.letters.equals(data.letters)) {
                        return false;
                    }
                } else if (data.letters != null) {
                    return false;
                }

                if (this.scripts != null) {
                    if (!this.scripts.equals(data.scripts)) {
                        return false;
                    }
                } else if (data.scripts != null) {
                    return false;
                }

                if (this.icon != null) {
                    if (!this.icon.equals(data.icon)) {
                        return false;
                    }
                } else if (data.icon != null) {
                    return false;
                }

                if (this.spots != null) {
                    if (!this.spots.equals(data.spots)) {
                        return false;
                    }
                } else if (data.spots != null) {
                    return false;
                }

                if (this.mustOpenStore != null) {
                    if (!this.mustOpenStore.equals(data.mustOpenStore)) {
                        return false;
                    }
                } else if (data.mustOpenStore != null) {
                    return false;
                }

                if (this.mustRealName != null) {
                    if (!this.mustRealName.equals(data.mustRealName)) {
                        return false;
                    }
                } else if (data.mustRealName != null) {
                    return false;
                }

                if (this.cleanAllSpots != null) {
                    if (!this.cleanAllSpots.equals(data.cleanAllSpots)) {
                        return false;
                    }
                } else if (data.cleanAllSpots != null) {
                    return false;
                }

                if (this.hasPayParameters != null) {
                    if (!this.hasPayParameters.equals(data.hasPayParameters)) {
                        return false;
                    }
                } else if (data.hasPayParameters != null) {
                    return false;
                }

                // Map.equals compares entries, so two distinct maps with the same keys and values
                // count as equal.
                if (this.extra != null) {
                    if (!this.extra.equals(data.extra)) {
                        return false;
                    }
                } else if (data.extra != null) {
                    return false;
                }

                if (this.subpage != null) {
                    if (!this.subpage.equals(data.subpage))
                        return false;
                } else if (data.subpage != null) {
                    return false;
                }
                return true;
            }
        }

        public Boolean getCleanAllSpots() {
            return this.cleanAllSpots;
        }

        /**
         * Returns only the entry stored under the key "data", not the map given to setExtra; null
         * when the map is unset or lacks that key.
         */
        public Object getExtra() {
            return this.extra != null ? this.extra.get("data") : null;
        }

        public Boolean getHasPayParameters() {
            return this.hasPayParameters;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getId() {
            return this.id;
        }

        public String getLetters() {
            return this.letters;
        }

        public Boolean getMustOpenStore() {
            return this.mustOpenStore;
        }

        public Boolean getMustRealName() {
            return this.mustRealName;
        }

        public String getName() {
            return this.name;
        }

        public String getScripts() {
            return this.scripts;
        }

        public String getSpots() {
            return this.spots;
        }

        public String getSubpage() {
            return this.subpage;
        }

        public int hashCode() {
            // Starts from id's hash and, for each of the other eleven fields, multiplies by 31 and
            // adds that field's hash, or 0 for null. With only id set, to hash h, the result is
            // h*31^11 wrapped to 32 bits; with every field null it is 0.
            int result1 = this.id != null ? this.id.hashCode() : 0;
            result1 = 31 * result1 + (this.name != null ? this.name.hashCode() : 0);
            result1 = 31 * result1 + (this.letters != null ? this.letters.hashCode() : 0);
            result1 = 31 * result1 + (this.scripts != null ? this.scripts.hashCode() : 0);
            result1 = 31 * result1 + (this.icon != null ? this.icon.hashCode() : 0);
            result1 = 31 * result1 + (this.spots != null ? this.spots.hashCode() : 0);
            result1 = 31 * result1 + (this.mustOpenStore != null ? this.mustOpenStore.hashCode() : 0);
            result1 = 31 * result1 + (this.mustRealName != null ? this.mustRealName.hashCode() : 0);
            result1 = 31 * result1 + (this.cleanAllSpots != null ? this.cleanAllSpots.hashCode() : 0);
            result1 = 31 * result1 + (this.hasPayParameters != null ? this.hasPayParameters.hashCode() : 0);
            result1 = 31 * result1 + (this.extra != null ? this.extra.hashCode() : 0);
            result1 = 31 * result1 + (this.subpage != null ? this.subpage.hashCode() : 0);
            return result1;
        }

        public void setCleanAllSpots(Boolean cleanAllSpots) {
            this.cleanAllSpots = cleanAllSpots;
        }

        /**
         * Keeps the caller's map by reference, so changing that map later changes equals and
         * hashCode for this record and its Module.
         */
        public void setExtra(Map extra) {
            this.extra = extra;
        }

        public void setHasPayParameters(Boolean hasPayParameters) {
            this.hasPayParameters = hasPayParameters;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLetters(String letters) {
            this.letters = letters;
        }

        public void setMustOpenStore(Boolean mustOpenStore) {
            this.mustOpenStore = mustOpenStore;
        }

        public void setMustRealName(Boolean mustRealName) {
            this.mustRealName = mustRealName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScripts(String scripts) {
            this.scripts = scripts;
        }

        public void setSpots(String spots) {
            this.spots = spots;
        }

        public void setSubpage(String subpage) {
            this.subpage = subpage;
        }
    }
}
