/*
 * Plain holders for the private-table answers. The config wraps CreatePrivateTableConfig under d,
 * and CreatedTable's fields are all nullable while Earning's fields are not.
 */
package com.cytaria.poker.datalayer.entity.lobby

import com.cytaria.network.entity.privateTable.CreatePrivateTableConfig

/** The private-table config answer: its "d" is the create-table config (game types, seats, blinds and buy-ins). */
class PrivateTableConfigDataEntity(val d: CreatePrivateTableConfig)

/** The create-table answer. */
class CreateTableResult(val data: CreatedTable?)

class CreatedTable(val table_id: String?, val name: String?, val pin: String?)

/** One private-table earning of the owner. */
class Earning(val date: String, val table: String, val amount: Double)
