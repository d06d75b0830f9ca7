package com.drabetro.cloud.entities;

public class ClientsInfoEntity {

    public static class Clients {

        /**
         * One client (area) of the app, with its own menus and configuration.
         */
        public static class ClientDataEntity {
            /**
             * This is the id that ChangeAreasActivity stores through AppData.setClientId when the
             * client is chosen.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
